/*
 * Writes tagged values into a Parcel through ParcelStream, then reads them back by tag. Each tag
 * starts a frame with a size prefix that is filled in after the frame is written, which lets a
 * reader skip frames it does not ask for.
 */
package io.parcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelStreamTest {

  @Test
  public void framesAreBackpatchedAndReadBackByTag() {
    Parcel parcel = Parcel.obtain();
    ParcelStream out = new ParcelStream(parcel);
    out.writeTag(1);
    out.writeInt(7);
    out.writeTag(2);
    out.writeString("skipped");
    out.writeTag(3);
    out.writeByteArray(null);
    out.writeTag(4);
    out.writeByteArray(new byte[] {1, 2});
    out.closeFrame();

    // Reading starts from the current position, so the parcel is rewound first.
    parcel.setDataPosition(0);
    // size (header included), then tag
    assertEquals(12, parcel.readInt());
    assertEquals(1, parcel.readInt());
    parcel.setDataPosition(0);
    ParcelStream in = new ParcelStream(parcel);
    assertTrue(in.skipToTag(1));
    assertEquals(7, in.readInt());
    // Frame 2 and its string are passed over without being read.
    assertTrue(in.skipToTag(3));
    assertNull(in.readByteArray());
    assertTrue(in.skipToTag(4));
    assertArrayEquals(new byte[] {1, 2}, in.readByteArray());
    parcel.recycle();
  }
}
