/*
 * Holds one dated log entry with a category, an optional subtype, an optional amount with its unit
 * and free details, and renders it as a short text. The full constructor and every setter reject
 * null reference values, while a bitmask constructor fills in defaults for arguments whose bits
 * are set. Subtype groups per category and a day-month-year formatter are kept as shared
 * constants.
 */
package com.garsalio.period.db.model.info;

import com.garsalio.period.db.model.BaseModel;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class Info extends BaseModel {
    public static final Companion Companion = new Companion(null);
    /**
     * Subtypes grouped by category, matching the FLOW, MOOD, SYMPTOMS and SEX types; NONE belongs
     * to none of these groups.
     */
    private static final InfoSubtype[] FLOW_SUBTYPE_VALUES = {InfoSubtype.FLOW_LIGHT, InfoSubtype.FLOW_MEDIUM, InfoSubtype.FLOW_HEAVY};
    private static final InfoSubtype[] MOOD_SUBTYPE_VALUES = {InfoSubtype.HAPPY, InfoSubtype.SAD, InfoSubtype.CALM};
    private static final InfoSubtype[] SYMPTOMS_SUBTYPE_VALUES = {InfoSubtype.ALL_FINE, InfoSubtype.HEADACHE, InfoSubtype.CRAMPS, InfoSubtype.TENDER_BREASTS, InfoSubtype.ACNE, InfoSubtype.BLOATING};
    private static final InfoSubtype[] SEX_SUBTYPE_VALUES = {InfoSubtype.NO_SEX, InfoSubtype.PROTECTED_SEX, InfoSubtype.UNPROTECTED_SEX};
    /**
     * Joda formatters are immutable, so this one instance serves every toString call.
     */
    private static final DateTimeFormatter DAY_MONTH_YEAR_FORMATTER = DateTimeFormat.forPattern("dd MMM YYYY");
    /** Info type */
    private InfoType type;
    /** Local date */
    private LocalDate date;
    /** Subtype */
    private InfoSubtype subtype;
    /** Amount */
    private double amount;
    /** Unit */
    private InfoUnit unit;
    /** Details */
    private String details;

    /**
     * Mask 63 sets all six bits, so every field takes its default: type, subtype and unit NONE,
     * today's date, amount 0.0 and empty details.
     */
    public Info() {
        this(null, null, null, 0.0d, null, null, 63, null);
    }

    /**
     * Throws on a null type, date, subtype, unit or details before assigning anything, so a
     * constructed instance never holds null in these fields.
     */
    public Info(InfoType type, LocalDate date, InfoSubtype subtype, double amount, InfoUnit unit, String details) {
        super();
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(subtype, "subtype");
        Intrinsics.checkNotNullParameter(unit, "unit");
        Intrinsics.checkNotNullParameter(details, "details");
        this.type = type;
        this.date = date;
        this.subtype = subtype;
        this.amount = amount;
        this.unit = unit;
        this.details = details;
    }

    /**
     * Each set bit replaces the matching argument with its default, in parameter order: 1 type, 2
     * date, 4 subtype, 8 amount, 16 unit, 32 details; for example mask 6 keeps the given type but
     * uses today's date and subtype NONE.
     */
    public /* synthetic */ Info(InfoType type, LocalDate date, InfoSubtype subtype, double amount, InfoUnit unit, String details, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? InfoType.NONE : type, (mask & 2) != 0 ? new LocalDate() : date, (mask & 4) != 0 ? InfoSubtype.NONE : subtype, (mask & 8) != 0 ? 0.0d : amount, (mask & 16) != 0 ? InfoUnit.NONE : unit, (mask & 32) != 0 ? "" : details);
    }

    public final double getAmount() {
        return this.amount;
    }

    public final LocalDate getDate() {
        return this.date;
    }

    public final String getDetails() {
        return this.details;
    }

    public final InfoSubtype getSubtype() {
        return this.subtype;
    }

    public final InfoType getType() {
        return this.type;
    }

    public final InfoUnit getUnit() {
        return this.unit;
    }

    public final void setAmount(double amount) {
        this.amount = amount;
    }

    public final void setDate(LocalDate localDate) {
        Intrinsics.checkNotNullParameter(localDate, "<set-?>");
        this.date = localDate;
    }

    public final void setDetails(String details) {
        Intrinsics.checkNotNullParameter(details, "<set-?>");
        this.details = details;
    }

    public final void setSubtype(InfoSubtype infoSubtype) {
        Intrinsics.checkNotNullParameter(infoSubtype, "<set-?>");
        this.subtype = infoSubtype;
    }

    public final void setType(InfoType infoType) {
        Intrinsics.checkNotNullParameter(infoType, "<set-?>");
        this.type = infoType;
    }

    public final void setUnit(InfoUnit infoUnit) {
        Intrinsics.checkNotNullParameter(infoUnit, "<set-?>");
        this.unit = infoUnit;
    }

    /**
     * Builds a brace-wrapped, comma-separated summary: lowercased type and formatted date always,
     * then lowercased subtype unless NONE, details unless empty, and amount with unit unless unit
     * is NONE; a FLOW entry with subtype FLOW_LIGHT, unit NONE and empty details prints as {flow,
     * <date>, flow_light}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        String name = this.type.name();
        boolean detailsEmpty = false;
        String lowerCase = name.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
        sb.append(lowerCase);
        sb.append(", ");
        sb.append(DAY_MONTH_YEAR_FORMATTER.print(this.date));
        if (this.subtype != InfoSubtype.NONE) {
            sb.append(", ");
            String subtypeName = this.subtype.name();
            String subtypeText = subtypeName.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(subtypeText, "this as java.lang.String).toLowerCase()");
            sb.append(subtypeText);
        }
        // Empty details are skipped entirely, so no stray comma is added.
        if (this.details.length() == 0) {
            detailsEmpty = true;
        }
        if (!detailsEmpty) {
            sb.append(", ");
            sb.append(this.details);
        }
        if (this.unit != InfoUnit.NONE) {
            sb.append(", ");
            // One decimal place in the default locale, so 2.5 with KILOGRAMS appends "2.5
            // KILOGRAMS", the unit keeping its upper-case name unlike type and subtype; some
            // locales print a comma as the separator.
            String format = String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(this.amount)}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
            sb.append(Intrinsics.stringPlus(format, " " + this.unit));
        }
        sb.append("}");
        return sb.toString();
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
