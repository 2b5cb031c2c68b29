package me.onemobile.cache;

/**
 * Stand-in for the network library's cached answer, which can't be had here.
 */
public class CacheEntry {
}
