package listeners

/**
 * Told once a logout has reset every component.
 */
fun interface LogoutListener {
    fun onLogoutComplete()
}
