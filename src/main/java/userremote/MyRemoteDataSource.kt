package userremote

/**
 * Remote side of MyRepository; the Hilt component creates one per repository.
 */
class MyRemoteDataSource
