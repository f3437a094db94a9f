package com.evsatro.evsatro.ui.photos.operations

import androidx.lifecycle.Observer
import app.photos.action.AlbumItemRename
import app.photos.action.AlbumMediaChange
import app.photos.action.AlbumsLoaded
import app.photos.action.PhotosBlockingOperation
import app.photos.action.SelectionState
import app.support2.Failure
import app.support2.OneShotValue
import app.support2.PairWrapper
import com.evsatro.evsatro.App
import com.evsatro.evsatro.start.AndroidHostRunner
import com.evsatro.evsatro.start.StartHarness
import com.evsatro.sdk.photos.family.Family
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The photos part's blocking operations as its screens start them (PhotosBlockingOperationHandler,
 * on the signed-in app's photo manager), against the backend replacement: albums (create, rename,
 * delete) and the family cloud (create), in one app session (the SDK's session is process-wide).
 * Each result is read where the screens read it, from the handler's state.
 */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class)
class PhotosOperationsTest {
    private val host = StartHarness()

    @After
    fun stop() = host.stop()

    /** Runs [start] and waits for the success or failure the handler posts for [operation]. */
    private fun await(operation: PhotosBlockingOperation, start: () -> Unit): Any {
        var result: Any? = null
        val observer = Observer<OneShotValue<Any>> { event ->
            val content = event.content
            if ((content is PairWrapper || content is Failure) && (content as app.support2.ValueWrapper<*>).value === operation) {
                result = content
            }
        }
        PhotosBlockingOperationHandler.state.observeForever(observer)
        try {
            start()
            repeat(200) {
                host.idle(1)
                result?.let { return it }
            }
        } finally {
            PhotosBlockingOperationHandler.state.removeObserver(observer)
        }
        fail("no result for $operation")
        throw IllegalStateException()
    }

    /** Signs in and starts the app's libraries as after a login, until the SDK session is up. */
    private fun signIn() {
        host.signIn()
        App.instance.authInit(true)
        repeat(200) {
            if (App.instance.sessionManager.isSessionActive()) return
            host.idle(1)
        }
        fail("the SDK session did not start")
    }

    private fun success(operation: PhotosBlockingOperation, start: () -> Unit): Any? {
        val result = await(operation, start)
        if (result is Failure) throw AssertionError("${operation.javaClass.simpleName} failed", result.error)
        return (result as PairWrapper).second
    }

    @Test
    fun anAlbumIsCreatedRenamedAndDeletedAndAFamilyIsCreatedOnce() {
        signIn()
        val albums = App.photoManager.getAlbums()

        val create = AlbumMediaChange(albums, "Trip", emptySet(), emptyList(), false)
        val created = success(create) { PhotosBlockingOperationHandler.load(create) } as AlbumItem
        assertEquals("Trip", created.description)

        val rename = AlbumItemRename(albums, created, "Summer")
        val renamed = success(rename) { PhotosBlockingOperationHandler.load(rename) } as AlbumItem
        assertEquals(created.id, renamed.id)
        assertEquals("Summer", renamed.description)

        val delete = AlbumsLoaded(albums, listOf(created.id))
        assertNull(success(delete) { PhotosBlockingOperationHandler.load(delete) })

        // The family cloud: created once; the user already has a family, so a second create fails.
        val createFamily = SelectionState(true, false, 2)
        val family = success(createFamily) { PhotosBlockingOperationHandler.handleCoroutineOperation(createFamily) } as Family
        assertTrue(family.id.isNotBlank())
        val again = SelectionState(true, false, 2)
        assertTrue(await(again) { PhotosBlockingOperationHandler.handleCoroutineOperation(again) } is Failure)
    }
}
