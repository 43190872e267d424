/*
 * Hands the context, row resource and backing list to ArrayAdapter unchanged; the raw list type
 * accepts any element type.
 */
package com.brivelia.common.module;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** An ArrayAdapter whose subclasses build their own rows. */
public class ListAdapterBase extends ArrayAdapter {

	public ListAdapterBase(Context context, int resource, List list) {
		super(context, resource, list);
	}
}
