package com.obretra.yesstevemodel;

/**
 * A query property computed by a function of the render context; subclasses limit it to one
 * subject type through {@link #matches}.
 *
 * @param <T> the subject type the function reads
 */
public class TypedEntityFilter<T> extends FilteredEventHandler<T> {
    private final FilterRegistry<?, RenderContext<T>> function;

    public TypedEntityFilter(FilterRegistry<?, RenderContext<T>> function) {
        this.function = function;
    }

    @Override
    public Object compute(RenderContext<T> context) {
        // No type check is made here; the subclass's matches decides whether this property
        // applies.
        return this.function.eval(context);
    }
}
