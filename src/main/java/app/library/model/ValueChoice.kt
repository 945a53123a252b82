/*
 * Three fixed singleton cases that carry the integers 0, 1 and 2.
 */
package app.library.model

sealed class ValueChoice(val value: Int) {
  object ValueZero: ValueChoice(0)
  object ValueOne: ValueChoice(1)
  object ValueTwo: ValueChoice(2)
}
