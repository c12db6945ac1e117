/*
 * A TimerBaseService subclass with an empty body, so all of its behaviour is inherited.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.servicess;

import service.TimerBaseService;

public class StopwatchService extends TimerBaseService {

}
