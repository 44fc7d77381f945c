package com.gk.xgsport.base;

import android.support.v7.widget.RecyclerView;

import com.gk.xgsport.widget.list.ListRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over its own list of items. setData copies the given items into that list, so the
 * caller's list and the adapter's list can change separately.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends ListRecyclerView.BaseAdapter<VH> {

    protected List<T> data = new ArrayList<>();

    public T getItem(int position) {
        return data.get(position);
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> list) {
        data.clear();
        data.addAll(list);
    }

    public void addData(List<T> list) {
        data.addAll(list);
    }

    public void clearData() {
        data.clear();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
