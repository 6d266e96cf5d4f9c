/*
 * Backs a building list view: holds IndoorBuilding items, inflates one building_item row per
 * position, and highlights the row whose building id matches the selected building. Mutators edit
 * the list under lock, but none of them calls notifyDataSetChanged, so callers must call it for
 * the list to redraw. The gravity set by setGravity is applied to each row's name view.
 */
package com.bramerel.map.mapxusmap;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramerel.map.mapxusmap.api.map.model.IndoorBuilding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndoorBuildingAdapter extends BaseAdapter {

    private List<IndoorBuilding> buildings = new ArrayList<>();
    private Context context;
    private IndoorBuilding selectedBuilding;
    private Object lock = new Object();
    private int gravity = Gravity.LEFT;

    public final class ViewHolder {
        public TextView nameView;
    }

    public IndoorBuildingAdapter(Context mContext) {
        context = mContext;
    }

    public void clearBuildings() {
        synchronized (lock) {
            if (buildings != null) {
                buildings.clear();
            }
        }

    }

    public void replaceBuildings(Collection<IndoorBuilding> buildings) {
        synchronized (lock) {
            this.buildings.clear();
            this.buildings.addAll(buildings);
        }

    }

    @Override
    public int getCount() {
        return buildings.size();
    }

    @Override
    public Object getItem(int position) {
        return buildings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in the tag, which skips another
        // findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.building_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.building_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameView.setText(buildings.get(position).getBuildingName());

        // Matching uses the building id with equals, not object identity, so another instance of
        // the same building still highlights; the selected building's id must be non-null. Both
        // branches set background and text color because a recycled row may carry the other state.
        if (selectedBuilding != null && selectedBuilding.getBuildingId().equals(buildings.get(position).getBuildingId())) {
            holder.nameView.setBackgroundResource(R.drawable.building_item_highlight_bg);
            holder.nameView.setTextColor(context.getResources().getColor(android.R.color.white));
        } else {
            holder.nameView.setBackgroundResource(R.drawable.building_item_bg);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.selector_text_grey));
        }

        // The cast requires the name view to sit inside a LinearLayout in building_item; the
        // params object is changed in place.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.nameView.getLayoutParams();
        params.gravity = gravity;

        return convertView;
    }

    public void setSelectedBuilding(IndoorBuilding mSelectedBuilding) {
        this.selectedBuilding = mSelectedBuilding;
    }

    public void addBuilding(IndoorBuilding building) {
        synchronized (lock) {
            buildings.add(building);
        }
    }

    public void addBuildings(Collection<IndoorBuilding> buildings) {
        synchronized (lock) {
            this.buildings.addAll(buildings);
        }
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }
}
