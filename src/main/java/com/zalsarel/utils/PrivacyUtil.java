/*
 * Builds the privacy consent dialog from an HTML string resource and routes link taps, agree and
 * refuse to one listener. Links become clickable spans that call the listener instead of opening
 * the URL themselves. The dialog is not cancelable, so back presses and outside touches do nothing
 * and only its two buttons close it.
 */
package com.zalsarel.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.zalsarel.base.R;

/**
 * 隐私政策弹窗
 */
public class PrivacyUtil {

    public interface PrivacyClickListener {
        void onClickLink(String url);

        void onClickAgree();

        void onClickRefuse();
    }

    /**
     * 显示隐私政策弹窗，只能通过同意/拒绝关闭
     */
    public static void createDialog(Activity activity, final PrivacyClickListener listener) {
        // Html.fromHtml turns the anchors into URLSpans; copying them into a
        // SpannableStringBuilder lets the loop replace those spans.
        SpannableStringBuilder content = new SpannableStringBuilder(Html.fromHtml(activity.getString(R.string.privacy_content)));
        // 链接交给listener处理，弹窗保持打开
        for (final URLSpan span : content.getSpans(0, content.length(), URLSpan.class)) {
            content.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onClickLink(span.getURL());
                }
            }, content.getSpanStart(span), content.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Dropping the URLSpan after covering the same range with the new span leaves the
            // listener as the link's only click handler.
            content.removeSpan(span);
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_title)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClickAgree();
                    }
                })
                .setNegativeButton(R.string.privacy_refuse, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClickRefuse();
                    }
                })
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }
}
