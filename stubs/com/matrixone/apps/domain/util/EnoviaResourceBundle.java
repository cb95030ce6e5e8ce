// Stand-in for the host server: strings read from the class path's properties files.
package com.matrixone.apps.domain.util;

import java.util.Locale;
import java.util.ResourceBundle;

import matrix.db.Context;

public class EnoviaResourceBundle
{
	public static String getProperty(Context context, String bundle, Locale locale, String key)
	{
		return ResourceBundle.getBundle(bundle, locale).getString(key);
	}

	public static String getProperty(Context context, String bundle, String key, String language)
	{
		return getProperty(context, bundle, new Locale(language), key);
	}
}
