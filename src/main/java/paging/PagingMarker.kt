/*
 * Empty generic marker interface over Key and Value types, with no members.
 */
package paging

interface PagingMarker<Key, Value>
