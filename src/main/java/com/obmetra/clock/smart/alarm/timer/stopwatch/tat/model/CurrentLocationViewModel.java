/*
 * Turns raw locations into city names for observers. Each Location set on locationLiveData is
 * passed to LocationFetcher.fetchCityName, and the result is set on mediatedLocation. The mediator
 * only listens to its source while it has an active observer.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.model;

import model.LocationFetcher;

import android.location.Location;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class CurrentLocationViewModel extends ViewModel {

    public final MutableLiveData<Location> locationLiveData = new MutableLiveData<>();
    public final MediatorLiveData<Object> mediatedLocation;

    public CurrentLocationViewModel() {
        LocationFetcher locationFetcher = new LocationFetcher();
        MediatorLiveData<Object> mediator;
        // Seeds the mediator with the current location only if one has been set; a freshly created
        // MutableLiveData has none.
        if (locationLiveData.isInitialized()) {
            mediator = new MediatorLiveData<>(locationLiveData.getValue());
        } else {
            mediator = new MediatorLiveData<>();
        }
        // Every new location is passed through the fetcher into the mediator
        mediator.addSource(locationLiveData, location -> mediator.setValue(locationFetcher.fetchCityName(location)));
        mediatedLocation = mediator;
    }
}
