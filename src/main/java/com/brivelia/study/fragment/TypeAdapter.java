/*
 * Supplies ItemAdapter views for LinkItem type entries. Each inflated label is sized from scaled
 * dimension resources and shows its entry's name at a scaled text size. Its margins treat every
 * five items as one row.
 */
package com.brivelia.study.fragment;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivelia.dev.common.util.DimenUtils;
import com.brivelia.study.special.LinkItem;
import com.brivelia.study.ui.ItemAdapter;
import com.brivelia.vststudy.R;

import java.util.List;

class TypeAdapter implements ItemAdapter
{
	private List types;
	final MainFrag fragment;

	public TypeAdapter(MainFrag fragment, List objs)
	{
		this.fragment = fragment;
		this.types = objs;
	}

	@Override
	public int getCount()
	{
		return types.size();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(ViewGroup parent, int position)
	{
		// Inflated with no parent, so the view has no layout params until setLayoutParams below
		// supplies them.
		View root = View.inflate(fragment.getActivity(), R.layout.item_home_type_study, null);

		int w = DimenUtils.scaleWidth(fragment.getActivity(), fragment.getResources().getDimensionPixelSize(R.dimen.ManiFrag_item_type_width));
		int h = DimenUtils.scaleHeight(fragment.getActivity(), fragment.getResources().getDimensionPixelSize(R.dimen.ManiFrag_item_type_height));
		int margin = DimenUtils.scaleWidth(fragment.getActivity(), fragment.getResources().getDimensionPixelSize(R.dimen.ManiFrag_item_common_margin));

		TextView tv = (TextView) root.findViewById(R.id.home_item_type_text);
		tv.setText(getTypeName(position));
		// COMPLEX_UNIT_PX applies the scaled value as raw pixels with no further density
		// conversion.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.scaleSize(fragment.getActivity(), fragment.getResources().getDimensionPixelSize(R.dimen.SIZE_26)));

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
		params.leftMargin = margin;

		// Positions 0, 5, 10 and so on start a row and take the left padding. The last item takes
		// the end margin unless it also starts a row. With 7 items, 0 and 5 get padding and 6 gets
		// the end margin.
		if (position % 5 == 0)
		{//每一行的第一个
			params.leftMargin = DimenUtils.scaleWidth(fragment.getActivity(), fragment.getResources().getDimensionPixelSize(R.dimen.ManiFrag_left_padding));
		} else if (position == getCount() - 1)
		{//尾部的最后一个
			params.rightMargin = DimenUtils.scaleWidth(fragment.getActivity(), fragment.getResources().getDimensionPixelSize(R.dimen.ManiFrag_item_end_right));
		}

		root.setLayoutParams(params);

		return root;

	}

	public String getTypeName(int index)
	{
		// Throws if index is outside types or the entry is not a LinkItem.
		return ((LinkItem) types.get(index)).getName();
	}
}
