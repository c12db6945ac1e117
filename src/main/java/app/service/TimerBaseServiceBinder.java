package app.service;

import android.os.Binder;

import service.TimerBaseService;

/** Local binder of TimerBaseService: hands the bound screen the service itself. */
public class TimerBaseServiceBinder extends Binder {
    public final TimerBaseService service;

    public TimerBaseServiceBinder(TimerBaseService service) {
        this.service = service;
    }
}
