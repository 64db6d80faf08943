/*
 * Feeds the home fragment's icon grid. The fragment's isManager flag selects either iconsManager
 * or iconsNormal, and that choice drives both the item count and each cell's icon. Each label
 * comes from gridNames at the same position. Every getView call inflates a new grid_item view and
 * ignores convertView.
 */
package com.evtanix.android.bank.fragement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.ccb.R;

final class HomeGridAdapter extends BaseAdapter {
    final HomeFragment homeFragment;

    HomeGridAdapter(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final int getCount() {
        return this.homeFragment.isManager ? HomeFragment.iconsManager.length : HomeFragment.iconsNormal.length;
    }

    @Override
    public final Object getItem(int position) {
        // Each item is the drawable resource id from the active icon array, boxed as an Integer.
        return this.homeFragment.isManager ? Integer.valueOf(HomeFragment.iconsManager[position]) : Integer.valueOf(HomeFragment.iconsNormal[position]);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View item = LayoutInflater.from(this.homeFragment.getActivity()).inflate(R.layout.grid_item, null);
        ImageView iconImg = (ImageView) item.findViewById(R.id.image_item);
        TextView nameText = (TextView) item.findViewById(R.id.text_item);
        if (this.homeFragment.isManager) {
            iconImg.setBackgroundResource(HomeFragment.iconsManager[position]);
        } else {
            iconImg.setBackgroundResource(HomeFragment.iconsNormal[position]);
        }
        // gridNames is read with the same position, so it must be at least as long as whichever
        // icon array is active.
        nameText.setText(HomeFragment.gridNames[position]);
        // Long labels are drawn 1sp smaller than the default size
        if (HomeFragment.gridNames[position].length() > 4) {
            // getTextSize returns pixels, so dividing by scaledDensity converts back to sp before
            // the subtraction. setTextSize(float) takes sp. For example, 42px at scaledDensity 3
            // is 14sp, and the label is set to 13sp.
            nameText.setTextSize((nameText.getTextSize() / this.homeFragment.getActivity().getResources().getDisplayMetrics().scaledDensity) - 1.0f);
        }
        return item;
    }
}
