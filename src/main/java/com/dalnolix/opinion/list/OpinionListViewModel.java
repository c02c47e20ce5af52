package com.dalnolix.opinion.list;

import androidx.lifecycle.ViewModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * A tab of the opinions hub (OpinionList): its cards, null for a card still loading.
 */
public abstract class OpinionListViewModel extends ViewModel {
    public abstract Observable<List<Opinion>> getOpinions();

    public abstract Observable<Boolean> getRefreshing();

    public abstract void load(int type);

    public abstract void loadMore(int lastVisibleItemPosition);

    public abstract void refresh();
}
