/*
 * Abstract record type that adds nothing to BaseRecord.
 */
package app.records;

public abstract class BiffRecordBase extends BaseRecord {
}
