package com.fenlerex.thbao;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Every binding class under databinding/ that is built inflates its layout and binds every view
 * it looks up (a class is built once its layout exists: pom.xml excludes the others).
 */
public class BindingsTest extends AppTestBase {

    @Test
    public void everyBuiltBindingInflatesAndBinds() throws Exception {
        String pkg = "com.fenlerex.thbao.databinding";
        File dir = new File(getClass().getClassLoader().getResource(pkg.replace('.', '/')).toURI());
        // An activity's inflater (cloned for the theme), since a layout may hold a <fragment>.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                Robolectric.buildActivity(FragmentActivity.class).setup().get(), R.style.AppTheme));
        int bound = 0;
        for (String file : dir.list()) {
            if (!file.endsWith("Binding.class")) {
                continue;
            }
            String name = pkg + "." + file.substring(0, file.length() - 6);
            try {
                ViewBinding binding = (ViewBinding) Class.forName(name)
                        .getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                assertNotNull(name, binding.getRoot());
            } catch (InvocationTargetException e) {
                throw new AssertionError(name, e.getCause());
            }
            bound++;
        }
        assertTrue("bound " + bound, bound >= 24);
    }
}
