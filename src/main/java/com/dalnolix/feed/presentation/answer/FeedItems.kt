/*
 * Holds the feed's item list with a cursor, guarding moves, additions and removals with one lock.
 * movePrevious and moveNext clamp position to the list bounds, clear resets it, and current reads
 * the item there, throwing on an empty list. Helpers drop items from the front or back, skip
 * consecutive repeats of a type and find questions by survey and question id.
 */
package com.dalnolix.feed.presentation.answer

import com.dalnolix.feed.presentation.answer.FeedItem.FeedItemType
import kotlin.math.max
import kotlin.math.min

class FeedItems : ArrayList<FeedItem>() {
  private val lock = Any()

  var position: Int = 0

  val current get() = synchronized(lock) { this[position] }

  private fun discardBefore(index: Int) = this.removeRange(0, index)

  private fun isLastOfType(type: FeedItemType) = isNotEmpty() && last().type == type

  fun movePrevious() = synchronized(lock) { position = max(position - 1, 0) }

  /**
   * On an empty list lastIndex is -1, so moveNext sets position to -1.
   */
  fun moveNext() = synchronized(lock) { position = min(position + 1, lastIndex) }

  fun addIfNotRepeated(type: FeedItemType) = synchronized(lock) {
    // Adds only when the last item has another type; a second LOADING in a row returns false.
    if (!isNotEmpty() || !isLastOfType(type)) add(FeedItem(type)) else false
  }

  // Removes every item of the given type and reports whether any was removed.
  fun containsType(type: FeedItemType) = synchronized(lock) { removeAll { it.type == type } }

  /**
   * Because containsType removes matches, hasError and hasLoading also strip those items.
   */
  fun hasError(): Boolean = containsType(FeedItemType.ERROR)

  fun hasLoading(): Boolean = containsType(FeedItemType.LOADING)

  /**
   * True when no interactive item matches both ids, including when there are no interactive items.
   */
  fun isUnanswered(surveyUuid: String, questionUuid: String?) = synchronized(lock) {
    this.filter(FeedItem::isInteractive)
        .let { items ->
          items.isEmpty() || items.none {
            it.surveyUuid == surveyUuid && it.questionUuid == questionUuid
          }
        }
  }

  fun indexOfQuestion(surveyUuid: String, questionUuid: String?) = synchronized(lock) {
    this.indexOfFirst {
      it.surveyUuid == surveyUuid && it.questionUuid == questionUuid
    }
  }

  override fun add(element: FeedItem): Boolean = synchronized(lock) { super.add(element) }
  override fun addAll(elements: Collection<FeedItem>): Boolean = synchronized(lock) {
    super.addAll(elements)
  }

  override fun clear() = synchronized(lock) {
    position = 0
    super.clear()
  }

  override fun subList(fromIndex: Int, toIndex: Int) = synchronized(lock) {
    super.subList(fromIndex, toIndex)
  }

  fun trimAround(index: Int, target: Int) = synchronized(lock) {
    // Drops target - index items from the front, e.g. index 1, target 4, size 6 removes the first
    // 3; position is left unchanged.
    if (this.size > index + 1 && target > index) this.discardBefore(target - index)
  }

  fun truncateAfter(index: Int) = synchronized(lock) { this.removeRange(index + 1, this.size) }

  /**
   * Shallow copy: both lists share FeedItem objects, so changing isFirst on one shows in the
   * other.
   */
  fun copy() = synchronized(lock) {
    val result = FeedItems()
    result.addAll(this)
    result.position = this.position
    result
  }
}
