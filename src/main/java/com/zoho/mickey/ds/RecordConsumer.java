package com.zoho.mickey.ds;

/**
 * Receives the records of a stream one at a time
 */
@FunctionalInterface
public interface RecordConsumer {
    void accept(Record record);
}
