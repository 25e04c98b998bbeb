package com.tormetra.android.pos.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tormetra.android.pos.repository.GoodsissueRepository;
import com.tormetra.base.pojo.Goodsissue;

import java.util.List;

import javax.inject.Inject;

/**
 * The goods issues of the day at this till's location, read when the list opens.
 */
public class GoodsissueListViewModel extends ViewModel {

    private final MutableLiveData<List<Goodsissue>> goodsissues = new MutableLiveData<>();

    @Inject
    public GoodsissueListViewModel(GoodsissueRepository goodissueRepository) {
        goodsissues.setValue(goodissueRepository.getGoodsissuesFromToday());
    }

    public LiveData<List<Goodsissue>> getGoodsissues() {
        return goodsissues;
    }
}
