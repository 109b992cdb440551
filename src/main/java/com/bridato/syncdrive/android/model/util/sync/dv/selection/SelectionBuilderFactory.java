/*
 * Each get() call pulls a Logger and a TextComparer from the providers and wraps them in a new
 * SelectionBuilder. A fresh builder matters because addSelection keeps appending clauses and
 * arguments to its internal state. A shared builder would mix conditions from unrelated queries.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.selection;

import app.text.TextComparer;

import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * SelectionBuilder is not singleton! Must not be used as one!
 */
public final class SelectionBuilderFactory implements Factory {

    private final Provider<Logger> loggerProvider;
    private final Provider<TextComparer> textComparerProvider;

    public SelectionBuilderFactory(Provider<Logger> loggerProvider,  Provider<TextComparer> textComparerProvider){
        this.loggerProvider = loggerProvider;
        this.textComparerProvider = textComparerProvider;
    }

    @Override
    public Object get() {
        final Logger logger = loggerProvider.get();
        final TextComparer textComparer = textComparerProvider.get();
        return new SelectionBuilder(logger, textComparer);
    }
}
