package com.gallavo.saiaarti;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

/**
 * Rows of the god lists: the name in tv_god and the image in iv_god, tagged with its resource id
 * for onItemClick to read.
 */
public class GodAdapter extends ArrayAdapter<String> {
	private int[] images;

	public GodAdapter(Context context, String[] names, int[] images) {
		super(context, R.layout.god_row, R.id.tv_god, names);
		this.images = images;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		ImageView iv_god = (ImageView) row.findViewById(R.id.iv_god);
		iv_god.setImageResource(images[position]);
		iv_god.setTag(images[position]);
		return row;
	}
}
