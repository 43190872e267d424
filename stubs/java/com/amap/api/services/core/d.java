/*
 * Stand-in for the place-search SDK's core: its start-up with the app's context. The stand-in
 * needs no key or service, so there is nothing to set up.
 */
package com.amap.api.services.core;

import android.content.Context;

public class d {

	public static void a(Context context) {
	}
}
