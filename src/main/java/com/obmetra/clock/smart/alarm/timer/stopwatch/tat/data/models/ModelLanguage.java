/*
 * Declares an empty final class with no fields or methods.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models;

public final class ModelLanguage {
}
