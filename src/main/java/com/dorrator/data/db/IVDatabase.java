package com.dorrator.data.db;

/**
 * Holds no members.
 */
public class IVDatabase {
}
