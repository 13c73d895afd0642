package com.obretra.yesstevemodel;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Reads entries one by one from a token reader.
 */
public interface EntryReader extends Closeable {
    @NotNull
    TokenReader getSource();

    @NotNull
    default SourcePosition getSourceData() {
        return this.getSource().getPosition();
    }

    @Nullable
    Expression peek();


    @Nullable
    Expression readNext() throws IOException;

    @NotNull
    default List<Expression> readAll() throws IOException {
        List<Expression> entries = new ArrayList<>();
        Expression entry;
        while ((entry = this.readNext()) != null) {
            entries.add(entry);
        }
        return entries;
    }

    @Override
    void close() throws IOException;

    /**
     * Creates a new entry reader on the given token reader.
     */
    @NotNull
    static EntryReader open(@NotNull TokenReader source, @NotNull PropertyLookup lookup) throws IOException {
        // Every factory below ends here, so all readers are TokenEntryReader instances.
        return new TokenEntryReader(source, lookup);
    }

    /**
     * Creates a new entry reader reading from the given {@link Reader}.
     */
    @NotNull
    static EntryReader openReader(@NotNull Reader source, @NotNull PropertyLookup lookup) throws IOException {
        // The Reader is wrapped in a TokenReader first; openString follows the same path.
        return open(TokenReader.openReader(source), lookup);
    }

    /**
     * Creates a new entry reader reading from the given string.
     */
    @NotNull
    static EntryReader openString(@NotNull String source, @NotNull PropertyLookup lookup) throws IOException {
        return open(TokenReader.openString(source), lookup);
    }

    /**
     * Reads all entries from {@link Reader}.
     */
    @NotNull
    static List<Expression> readAllFromReader(@NotNull Reader source, @NotNull PropertyLookup lookup) throws IOException {
        // Try-with-resources closes the entry reader even when readAll throws. The list is fully
        // built before close runs.
        try (EntryReader entryReader = openReader(source, lookup)) {
            return entryReader.readAll();
        }
    }

    /**
     * Reads all entries from string.
     */
    @NotNull
    static List<Expression> readAllFromString(@NotNull String source, @NotNull PropertyLookup lookup) throws IOException {
        try (EntryReader entryReader = openString(source, lookup)) {
            return entryReader.readAll();
        }
    }
}
