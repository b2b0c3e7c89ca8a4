/*
 * Drives two stopwatches, block-off and take-off, for a flight log. The click handlers check the
 * pair of started flags and either post a toast string id or emit an event and flip the flag. The
 * tick listeners format a chronometer's time into the text fields. Each event carries the flag's
 * value before the flip, so true means a running timer is being stopped. saveTakeOffTimer must be
 * given a nonzero end time before onBlockOffClick will let block-off stop.
 */
package aero.aeron.viewmodels;

import aero.aeron.R;
import aero.aeron.utils.Event;
import aero.aeron.utils.TimeUtils;
import aero.aeron.utils.ToastMessage;

import android.widget.Chronometer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class FlightlogViewModel extends BaseViewModel {
  public final MutableLiveData<Boolean> isBlockOffStarted = new MutableLiveData<>();
  public final MutableLiveData<Boolean> isTakeOffStarted = new MutableLiveData<>();
  public final MutableLiveData<String> blockOffTime = new MutableLiveData<>();
  public final MutableLiveData<String> takeOffTime = new MutableLiveData<>();
  private final MutableLiveData<Event<Boolean>> blockOffEvent = new MutableLiveData<>();
  private final MutableLiveData<Event<Boolean>> takeOffEvent = new MutableLiveData<>();
  private final ToastMessage toastText = new ToastMessage();
  private long blockOffEndTime;
  private long takeOffEndTime;

  /**
   * A LiveData with no value yet counts as not started, so both timers begin stopped.
   */
  public boolean getIsBlockOffStartedValue() {
    return isBlockOffStarted.getValue() == null ? false : isBlockOffStarted.getValue();
  }

  public boolean getIsTakeOffStartedValue() {
    return isTakeOffStarted.getValue() == null ? false : isTakeOffStarted.getValue();
  }

  public LiveData<Event<Boolean>> getBlockOffEvent() {
    return blockOffEvent;
  }

  public void setBlockOffEvent(Event<Boolean> value) {
    blockOffEvent.setValue(value);
  }

  public LiveData<Event<Boolean>> getTakeOffEvent() {
    return takeOffEvent;
  }

  public ToastMessage getToastMessage() {
    return toastText;
  }

  public Chronometer.OnChronometerTickListener getBlockOffListener() {
    // Joins the first three strings from TimeUtils with colons; for example "01", "05", "09"
    // becomes "01:05:09".
    return chronometer -> {
      String[] timeStrings = TimeUtils.getTimeStrings(chronometer);
      blockOffTime.setValue(timeStrings[0] + ":" + timeStrings[1] + ":" + timeStrings[2]);
    };
  }

  public Chronometer.OnChronometerTickListener getTakeOffListener() {
    return chronometer -> {
      String[] timeStrings = TimeUtils.getTimeStrings(chronometer);
      takeOffTime.setValue(timeStrings[0] + ":" + timeStrings[1] + ":" + timeStrings[2]);
    };
  }

  // Block-off can't be stopped while take-off runs, nor before take-off has been timed.
  public void onBlockOffClick() {
    if (getIsBlockOffStartedValue() && getIsTakeOffStartedValue()) {
      toastText.setValue(R.string.block_off_timer_error);
      return;
    }
    // The zero test depends on saveTakeOffTimer having stored a nonzero end time; if 0 is passed
    // there, block-off stays unstoppable.
    if (getIsBlockOffStartedValue() && !getIsTakeOffStartedValue() && takeOffEndTime == 0) {
      toastText.setValue(R.string.block_off_timer_stop_error);
      return;
    }
    // The event is emitted before the toggle so it reports the old state: false when starting from
    // stopped, true when stopping a running timer.
    setBlockOffEvent(new Event<>(getIsBlockOffStartedValue()));
    isBlockOffStarted.setValue(!getIsBlockOffStartedValue());
  }

  // Take-off can only be started once block-off is running.
  public void onTakeOffClick() {
    if (!getIsTakeOffStartedValue() && !getIsBlockOffStartedValue()) {
      toastText.setValue(R.string.take_off_timer_start_error);
      return;
    }
    takeOffEvent.setValue(new Event<>(getIsTakeOffStartedValue()));
    isTakeOffStarted.setValue(!getIsTakeOffStartedValue());
  }

  public void saveBlockOffTimer(long endTime) {
    blockOffEndTime = endTime;
  }

  /**
   * This is the value onBlockOffClick compares with zero.
   */
  public void saveTakeOffTimer(long endTime) {
    takeOffEndTime = endTime;
  }
}
