package `in`.drarovia.quickinsure.model.kcenter

/**
 * Body of POST knowledge_center/slides/{id}/feedback. No caller sets a field of it yet.
 */
class KCenterSlideFeedbackRequest
