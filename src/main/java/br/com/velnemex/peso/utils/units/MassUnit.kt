package br.com.velnemex.peso.utils.units

/**
 * Weight units; factor converts to kilograms. The ordinal is stored and is the units spinner position.
 */
enum class MassUnit(val label: String, val factor: Double) {
  KILOGRAM("kg", 1.0),
  POUND("lb", 0.45359237)
}
