// Stand-in for the state enum of a Material animated drawable (library internal copied by
// app/animation/AnimatorUpdateDispatcher kind 1).
package app.task

enum class AutomaticState { AUTOMATIC, ENABLED, DISABLED }
