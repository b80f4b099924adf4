package br.com.velnemex.peso.utils.units

/**
 * Length units; factor converts to centimetres. The ordinal is stored and is the units spinner position.
 */
enum class LengthUnit(val label: String, val factor: Double) {
  CM("cm", 1.0),
  IN("in", 2.54)
}
