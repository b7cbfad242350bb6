/*
 * Checks the generated binding for the policy layout: inflating alone yields a root, inflating
 * with attach puts the root under the given FrameLayout, and binding a null view throws
 * NullPointerException.
 */
package com.solsalia.clearstar.vivo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.solsalia.clearstar.vivo.databinding.ActivityPolicyBinding;

import org.junit.Test;

public class ActivityPolicyBindingTest extends AppTest {

    @Test
    public void inflatesAndBindsTheLayoutsFrameLayout() {
        LayoutInflater inflater = LayoutInflater.from(app);
        assertNotNull(ActivityPolicyBinding.inflate(inflater).getRoot());
        FrameLayout parent = new FrameLayout(app);
        assertSame(parent, ActivityPolicyBinding.inflate(inflater, parent, true).getRoot().getParent());
        assertThrows(NullPointerException.class, () -> ActivityPolicyBinding.bind(null));
    }
}
