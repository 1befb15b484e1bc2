/*
 * Calls VisualServiceImpl.enhancePhoto against the local server over plain HTTP, once with access
 * and secret keys set and once without. It expects success code 10000 for the first call and an
 * IOException for the second.
 */
package app.visual

import com.fendario.film.jpeg
import com.fendario.film.ServerTest
import com.volcengine.service.visual.model.request.VisualEnhancePhotoRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.io.IOException
import java.net.URI
import java.util.Base64

class VisualServiceImplTest : ServerTest() {
    // a signed EnhancePhoto gives code 10000 and a new image; without keys it throws
    @Test
    fun enhancePhoto() {
        val request = VisualEnhancePhotoRequest().apply { imageBase64 = Base64.getEncoder().encodeToString(jpeg()) }
        // The lambda builds a fresh service on each call, so the unsigned case carries no keys
        // left over from the signed one. URI.authority supplies host:port from server.url().
        val service = { signed: Boolean ->
            VisualServiceImpl.create().apply {
                if (signed) {
                    setAccessKey("ak")
                    setSecretKey("sk")
                }
                setScheme("http")
                setHost(URI(server.url()).authority)
            }
        }
        val response = service(true).enhancePhoto(request)
        assertEquals(10000, response.code)
        // binaryDataBase64 is a list, and its first entry must differ from the sent image, showing
        // the server returned changed bytes.
        assertNotEquals(request.imageBase64, response.data.binaryDataBase64[0])
        assertThrows(IOException::class.java) { service(false).enhancePhoto(request) }
    }
}
