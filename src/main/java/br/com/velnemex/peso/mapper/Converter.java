package br.com.velnemex.peso.mapper;

/**
 * This object converts a class from another type.
 */
public interface Converter<From, To> {
    public To convert(From object);
}
