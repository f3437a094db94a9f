/*
 * Checks the files SDK's node list repository against a fresh in-memory Room database for each
 * test. Nodes are saved through the repository, sometimes with download rows written through the
 * DAO, and read back as flows or paging sources. Those reads check sort order, filtering by
 * parent, trash, ownership and open time, name counting and stale-node cleanup. The node helper
 * fills a complete entity with defaults so each test states only the fields it needs, and pageIds
 * loads a paging source's first page synchronously.
 */
package com.evsatro.sdk.files

import android.net.Uri
import androidx.paging.PagingSource
import androidx.room.Room
import com.evsatro.sdk.files.data.FileListType
import com.evsatro.sdk.files.internal.data.db.FileDatabase
import com.evsatro.sdk.files.internal.data.entity.FileDownloadEntity
import com.evsatro.sdk.files.internal.data.entity.FileInfoEmb
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity
import com.evsatro.sdk.files.internal.mapper.LocalNodeToDownloadFileMapperImpl
import com.evsatro.sdk.files.internal.repository.download.DownloadRepositoryImpl
import com.evsatro.sdk.files.internal.repository.nodelist.NodeListRepositoryImpl
import com.evsatro.sdk.files.internal.rest.dto.LinkDto
import com.evsatro.sdk.files.internal.rest.dto.Links
import com.evsatro.sdk.files.usecase.FileListUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A folder listing saved to the files database and read back through the SDK's repository and
 * its Room DAO (the generated LocalNodeDao_Impl).
 */
@RunWith(RobolectricTestRunner::class)
class FileListRoomTest {
    private lateinit var db: FileDatabase
    private lateinit var repo: NodeListRepositoryImpl

    @Before
    fun setUp() {
        // In-memory, so each test starts empty; main-thread queries are allowed because the tests
        // call the DAOs from runBlocking on the test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), FileDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        repo = NodeListRepositoryImpl(db)
    }

    @After
    fun tearDown() {
        db.close()
    }

    /**
     * Defaults make an owned, untrashed, unshared file under root. Dirs get no fileInfo, and files
     * get a text fileInfo with the given size. created feeds both timestamp pairs, so it orders
     * date sorts, and trashed sets both trash flags.
     */
    private fun node(
        id: String,
        name: String,
        parentId: String = "root",
        dir: Boolean = false,
        size: Long = 0,
        created: Long = 0,
        trashed: Boolean = false,
        myOwn: Boolean = true,
        shared: Boolean = false,
    ) = LocalNodeEntity(
        id = id,
        entryType = if (dir) LocalNodeEntity.EntryType.DIR else LocalNodeEntity.EntryType.FILE,
        name = name,
        parentId = parentId,
        links = Links(self = LinkDto("https://host/api/2/users/1/fs/root/nodes/$id/")),
        createdAt = created,
        updatedAt = created,
        isTrashed = trashed,
        isShared = shared,
        isMyOwn = myOwn,
        shareId = null,
        isExplicitlyTrashed = trashed,
        clientData = null,
        fileInfo = if (dir) null else FileInfoEmb("v1", size, "text/plain", FileInfoEmb.Type.DOCUMENT_TEXT, "sum"),
        thumbnails = null,
        createdAtOrdered = created,
        modifiedAtOrdered = created,
        openTime = 0,
    )

    /**
     * Loads one refresh page of up to 50 items with no key and rethrows a load error so the test
     * fails with its cause. Any other result is cast to Page, and its items are returned untyped
     * for the caller to cast.
     */
    private fun pageIds(source: PagingSource<Int, *>): List<Any?> = runBlocking {
        val result = source.load(PagingSource.LoadParams.Refresh(null, 50, false))
        if (result is PagingSource.LoadResult.Error) throw result.throwable
        (result as PagingSource.LoadResult.Page).data
    }

    @Test
    fun folderListingIsSavedAndReadBackSortedWithItsRelations() = runBlocking {
        // Two files and a dir under root, a trashed node under root and a file under another
        // parent; only the first three belong in root listings.
        repo.saveNodes(
            listOf(
                node("f1", "b.txt", size = 10, created = 3),
                node("d1", "Docs", dir = true, created = 1),
                node("f2", "a.txt", size = 30, created = 2),
                node("t1", "old.txt", trashed = true),
                node("x1", "elsewhere.txt", parentId = "other"),
            )
        )
        // Only f2 gets a download row, so the relation can be checked both present and absent.
        db.fileDownloadDao().insertDownloads(
            listOf(FileDownloadEntity("f2", "a.txt", "content://folder", downloadType = FileDownloadEntity.DownloadType.DOWNLOAD))
        )

        // Name order with dirs first puts Docs before a.txt and b.txt, giving d1, f2, f1, with the
        // trashed and other-parent nodes left out.
        val byName = repo.getNodesAsFlow("root", FileListUseCase.SortType.NAME_ASC_DIR_FIRST, FileListType.DEFAULT).first()
        assertEquals(listOf("d1", "f2", "f1"), byName.map { it.localNodeEntity.id })
        // The kit carries the node's download row and leaves the other relations empty.
        assertEquals("content://folder", byName[1].downloadEntity?.folderUri)
        assertNull(byName[2].downloadEntity)
        assertEquals(30L, byName[1].localNodeEntity.fileInfo?.size)

        // Size descending with dirs first gives the same order here: the dir, then f2 at 30, then
        // f1 at 10.
        val bySize = pageIds(repo.getNodesPagingSource("root", FileListUseCase.SortType.SIZE_DESC_DIR_FIRST, FileListType.DEFAULT))
        assertEquals(listOf("d1", "f2", "f1"), bySize.map { (it as com.evsatro.sdk.files.internal.data.entity.LocalNodeKit).localNodeEntity.id })

        // The trash source yields plain entities rather than kits and holds only t1.
        val trash = pageIds(repo.getTrashedNodesPagingSource())
        assertEquals(listOf("t1"), trash.map { (it as LocalNodeEntity).id })
    }

    @Test
    fun sharedWithMeAndRecentListsFilterByOwnershipAndOpenTime() = runBlocking {
        repo.saveNodes(
            listOf(
                node("s1", "from friend", parentId = "shared_with_me_root_id", myOwn = false, shared = true),
                node("m1", "mine.txt"),
                node("m2", "opened.txt"),
            )
        )
        // Only m2 gets an open time, so it alone should appear in the recent list.
        repo.updateNodeOpenTime("m2")

        // The shared-with-me list is asked with an empty parent id and still returns s1, the node
        // that is not the user's own.
        val shared = repo.getNodesAsFlow("", FileListUseCase.SortType.NAME_ASC_DIR_FIRST, FileListType.SHARED_WITH_ME).first()
        assertEquals(listOf("s1"), shared.map { it.localNodeEntity.id })

        // Recent nodes with a limit of 10 come back as only m2.
        val recent = pageIds(repo.getRecentOpenedNodesPagingSource(FileListUseCase.SortType.NAME_ASC_DIR_FIRST, 10))
        assertEquals(listOf("m2"), recent.map { (it as com.evsatro.sdk.files.internal.data.entity.LocalNodeKit).localNodeEntity.id })
    }

    @Test
    fun aNameCountMatchesUnderscoresAndPercentSignsAsThemselves() = runBlocking {
        repo.saveNodes(listOf(node("a", "notes-1.txt"), node("b", "100% done")))
        val dao = db.localNodeDao()
        // A LIKE wildcard would let notes_1.txt match notes-1.txt and 1% match 100% done, so both
        // counts must be 0.
        assertEquals(0, dao.countByNameAndParentId("notes_1.txt", "root"))
        assertEquals(0, dao.countByNameAndParentId("1%", "root"))
        // Letters still match without regard to case.
        assertEquals(1, dao.countByNameAndParentId("NOTES-1.TXT", "root"))
    }

    @Test
    fun markedChildrenAreRemovedUnlessSavedAgain() = runBlocking {
        repo.saveNodes(listOf(node("a", "a"), node("b", "b"), node("c", "c", parentId = "other")))
        // Flags the nodes under root, a and b; c lives under another parent and stays unflagged.
        repo.markNodesForDeletionByParentId("root")
        // A refresh saves the nodes it still finds, unflagged.
        repo.saveNode(node("a", "a renamed"))
        // Removes the still-flagged nodes, so b goes, a stays under its new name and c is
        // untouched.
        repo.deleteNotExistingNodes()

        assertEquals("a renamed", repo.getNodeById("a")?.name)
        assertNull(repo.getNodeById("b"))
        assertEquals("c", repo.getNodeById("c")?.name)
    }

    @Test
    fun aDownloadsCollectorSeesItsStatusChange() = runBlocking {
        // f1 is saved first; the download repository works on the same database, with its own
        // dispatcher and mapper.
        repo.saveNode(node("f1", "a.txt"))
        val downloads = DownloadRepositoryImpl(db, Dispatchers.IO, LocalNodeToDownloadFileMapperImpl())
        downloads.createDownloadEntities(listOf("f1"), Uri.parse("content://folder"), downloadType = FileDownloadEntity.DownloadType.DOWNLOAD)
        // Unlimited, so the collector never suspends on send while the test is between receives.
        val statuses = Channel<FileDownloadEntity.DownloadStatus>(Channel.UNLIMITED)
        // Runs as a child of runBlocking; each emission must hold exactly one row, whose status is
        // forwarded.
        val collector = launch { downloads.getDownloadStateChangesAsFlow(listOf("f1")).collect { statuses.send(it.single().downloadStatus) } }
        // The first emission must be PENDING, and the update to DONE must cause another; 5 seconds
        // bound both waits.
        withTimeout(5_000) {
            assertEquals(FileDownloadEntity.DownloadStatus.PENDING, statuses.receive())
            downloads.updateDownloadStatus(FileDownloadEntity.DownloadStatus.DONE, "f1")
            assertEquals(FileDownloadEntity.DownloadStatus.DONE, statuses.receive())
        }
        // Cancelled so runBlocking can return, since it waits for every child coroutine.
        collector.cancel()
    }
}
