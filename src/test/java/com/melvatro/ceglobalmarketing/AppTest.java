/*
 * Robolectric tests that check the packaged app against its generated R and BuildConfig classes.
 * They check that R constants resolve to matching resources, that the manifest agrees with the
 * build settings and permissions, that the application has the expected label, icon and theme, and
 * which themes are translucent. All tests read through one application context.
 */
package com.melvatro.ceglobalmarketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app as Robolectric installs it from target/resources.ap_. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void everyIdInRNamesItsOwnResource() throws Exception {
		Resources resources = context.getResources();
		for (Class<?> type : R.class.getDeclaredClasses()) {
			for (Field field : type.getDeclaredFields()) {
				// R fields are static ints, so a null receiver works. R.drawable.icon, for
				// example, must resolve to type "drawable" and entry "icon".
				int id = field.getInt(null);
				assertEquals(field.getName(), type.getSimpleName(), resources.getResourceTypeName(id));
				assertEquals(field.getName(), resources.getResourceEntryName(id));
			}
		}
	}

	@Test
	public void packageMatchesBuildConfigAndAsksForItsPermissions() throws Exception {
		PackageInfo info = context.getPackageManager()
				.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
		assertEquals(BuildConfig.APPLICATION_ID, info.packageName);
		assertEquals(BuildConfig.VERSION_CODE, info.getLongVersionCode());
		assertEquals(BuildConfig.VERSION_NAME, info.versionName);
		// The manifest's debuggable flag must agree with the build type.
		assertEquals(BuildConfig.DEBUG, (info.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
		// List equality checks order too, so exactly these two permissions must be requested, in
		// this order.
		assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
				Arrays.asList(info.requestedPermissions));
		for (int message : new int[] {R.string.dcloud_permission_read_phone_state_message,
				R.string.dcloud_permission_write_external_storage_message}) {
			// Each message must start with a capital and end at its only period: "Allow access."
			// passes, "Allow. Access." fails.
			assertTrue(context.getString(message).matches("[A-Z][^.]+\\."));
		}
	}

	@Test
	public void applicationHasItsLabelIconAndTheme() {
		ApplicationInfo app = context.getApplicationInfo();
		assertEquals(R.string.app_name, app.labelRes);
		// The label must be the last segment of the application id: "a.b.c" gives "c".
		assertEquals(BuildConfig.APPLICATION_ID.substring(BuildConfig.APPLICATION_ID.lastIndexOf('.') + 1),
				context.getString(app.labelRes));
		assertEquals(R.drawable.icon, app.icon);
		assertEquals(R.style.DCloudActivityTheme, app.theme);
	}

	@Test
	public void onlyTheTranslucentThemeIsTranslucent() {
		assertTrue(isTranslucent(R.style.DCloudTranslucentTheme));
		assertFalse(isTranslucent(R.style.DCloudActivityTheme));
	}

	private boolean isTranslucent(int theme) {
		TypedArray attributes = context.obtainStyledAttributes(theme, new int[] {android.R.attr.windowIsTranslucent});
		try {
			// A theme without the attribute counts as not translucent.
			return attributes.getBoolean(0, false);
		} finally {
			// Recycling in finally returns the array even if the read throws.
			attributes.recycle();
		}
	}
}
