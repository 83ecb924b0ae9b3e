package app.kcenter.ui

import `in`.drarovia.quickinsure.model.kcenter.KCenterSlide

/**
 * Told by the knowledge-center slide rows when a card (or its read-more button) is tapped and when
 * its share button is tapped.
 */
interface SlideClickListener {
    fun onCardClicked(slide: KCenterSlide)

    fun onShareButtonClicked(slide: KCenterSlide)
}
