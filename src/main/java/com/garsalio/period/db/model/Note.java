/*
 * Pairs a date with a free-text note and prints both for debugging. Setters reject null, but the
 * constructors accept whatever they are given.
 */
package com.garsalio.period.db.model;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDate;

/**
 * Text note for a date
 */
public final class Note extends BaseModel {
    /** Local date */
    private LocalDate date;
    /** Note text */
    private String text;

    /**
     * Mask 3 sets both bits, so the date becomes today and the text empty.
     */
    public Note() {
        this(null, null, 3, null);
    }

    public Note(LocalDate date) {
        this(date, "");
    }

    public Note(LocalDate date, String text) {
        super();
        this.date = date;
        this.text = text;
    }

    /**
     * Bit 1 replaces the date with today and bit 2 replaces the text with an empty string; other
     * arguments pass through unchanged.
     */
    public /* synthetic */ Note(LocalDate date, String text, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new LocalDate() : date, (mask & 2) != 0 ? "" : text);
    }

    public final LocalDate getDate() {
        return this.date;
    }

    public final String getText() {
        return this.text;
    }

    public final void setDate(LocalDate localDate) {
        Intrinsics.checkNotNullParameter(localDate, "<set-?>");
        this.date = localDate;
    }

    public final void setText(String text) {
        Intrinsics.checkNotNullParameter(text, "<set-?>");
        this.text = text;
    }

    public String toString() {
        return "Note{date=" + this.date + ", text='" + this.text + '\'' + '}';
    }
}
