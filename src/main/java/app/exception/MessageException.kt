package app.exception

/**
 * Exception carrying an error message.
 */
class MessageException(message: String) : Exception(message)
