/*
 * Supplies ItemAdapter views for recommend entries. Each card is inflated, sized from scaled
 * dimension resources and filled with its entry's name and description.
 */
package com.brivelia.study.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivelia.dev.common.util.DimenUtils;
import com.brivelia.study.special.RecommendItem;
import com.brivelia.study.ui.ItemAdapter;
import com.brivelia.vststudy.R;

import java.util.List;

class LiveStudyAdapter implements ItemAdapter
{
	private LayoutInflater inflater;
	/**
	 * Used only by getCount. The text in getView is read from fragment.items, so every position
	 * counted here must also exist in that list.
	 */
	private List items;
	final MainFrag fragment;

	@SuppressWarnings("rawtypes")
	LiveStudyAdapter(MainFrag fragment, Context ctx, List objs)
	{
		this.fragment = fragment;
		this.items = objs;
		inflater = LayoutInflater.from(ctx);
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(ViewGroup parent, int position)
	{

		// Inflated against parent without attaching, so the caller adds the view; its layout
		// params are replaced below.
		View itemView = inflater.inflate(R.layout.item_home_live_study, parent, false);

		int w = DimenUtils.scaleWidth(fragment.getActivity(), fragment.getResources().getDimensionPixelSize(R.dimen.ManiFrag_item_common_width));
		int h = DimenUtils.scaleHeight(fragment.getActivity(), fragment.getResources().getDimensionPixelSize(R.dimen.ManiFrag_item_common_height));
		int margin = DimenUtils.scaleWidth(fragment.getActivity(), fragment.getResources().getDimensionPixelSize(R.dimen.ManiFrag_item_common_margin));

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
		// Every card gets the common gap on its left. The first card swaps it for the strip's left
		// padding, and the last adds an end margin on its right.
		params.leftMargin = margin;

		// With a single card, position 0 takes the first branch, so it gets the left padding but
		// no end margin.
		if (position == 0)
		{//头部的第一个
			params.leftMargin = DimenUtils.scaleWidth(fragment.getActivity(), fragment.getResources().getDimensionPixelSize(R.dimen.ManiFrag_left_padding));
		} else if (position == getCount() - 1)
		{//尾部的最后一个
			params.rightMargin = DimenUtils.scaleWidth(fragment.getActivity(), fragment.getResources().getDimensionPixelSize(R.dimen.ManiFrag_item_end_right));
		}

		itemView.setLayoutParams(params);

		TextView name = (TextView) itemView.findViewById(R.id.item_home_name);
		name.setText(((RecommendItem) fragment.items.get(position)).getName());

		TextView desc = (TextView) itemView.findViewById(R.id.item_home_desc);
		desc.setText(((RecommendItem) fragment.items.get(position)).getDescription());
		return itemView;
	}

}
