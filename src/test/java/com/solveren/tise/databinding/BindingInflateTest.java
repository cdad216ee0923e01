package com.solveren.tise.databinding;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;

import com.solveren.tise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {

    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void bindingInflatesItsLayoutUnderTheAppTheme() {
        ActivityAdAttributesPickerBinding binding =
                ActivityAdAttributesPickerBinding.inflate(LayoutInflater.from(context));

        // bind() found every id with its type, the nested include among them.
        assertSame(binding.getRoot(), binding.tvTitle.getRootView());
        assertSame(binding.getRoot(), binding.vPlaceHolderItems.getRoot().getParent());
    }
}
