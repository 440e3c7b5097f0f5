package event

/**
 * Posted by MainActivity when a dial request pushed from the PC arrives.
 */
class PhoneEvent
