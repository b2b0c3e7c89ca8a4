package aero.aeron.viewmodels;

import aero.aeron.utils.Event;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
    // Shared by all view models so any of them can trigger navigation.
    private static final MutableLiveData<Event<Integer>> newDestination = new MutableLiveData<>();

    public LiveData<Event<Integer>> getNewDestination() {
        return newDestination;
    }

    /**
     * setValue must run on the main thread; each call wraps the id in a new Event.
     */
    public void setNewDestination(int newDestinationId) {
        newDestination.setValue(new Event<>(newDestinationId));
    }
}
