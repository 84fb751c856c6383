package com.zoho.mickey.ds;

import java.util.Collection;
import java.util.Objects;
import java.util.function.Supplier;
import java.util.stream.Stream;

import lombok.NonNull;

/**
 * A modifiable store of records.
 * Also includes the API for {@link ImmutableRecordStore}.
 */
public interface RecordStore extends ImmutableRecordStore {
	boolean canAdd (@NonNull Record record);
	boolean checkAndAdd (@NonNull Record record);
	void add (@NonNull Record record);
	void addAll (@NonNull Collection<Record> records);
	void addAll (@NonNull Stream<Record> records);
	
	/** 
	 * Adds the records of the supplied stream and closes the stream afterwards.
	 */
	default void addAll (@NonNull Supplier<Stream<Record>> recordsSupplier) {
		// The stream is closed even when addAll throws, and the supplier is called once per
		// invocation.
		try (Stream<Record> records = recordsSupplier.get()) {
			addAll(records);
		}
	}
	
	/**
	 * Removes the records matched by {@link Filters#equal} for the specified record.
	 */
	default void remove (@NonNull Record record) {
		// Every record the equality filter matches is removed, so equal duplicates all go, not
		// just one.
		remove(Filters.equal(record));
	}
	
	void remove (@NonNull Filter filter);
	
	void compact ();
}
