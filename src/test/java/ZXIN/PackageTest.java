package ZXIN;

import com.alnevio.correspondence.utils.CryptJni;
import com.alnevio.correspondence.utils.DataUtils;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.util.HashMap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class PackageTest {

    /** A frame as the client sends it: Package with encrypted head and body, read back through the Ice stream. */
    @Test
    public void packageWrittenAndReadBack() throws Exception {
        byte[] key = "ZzXxKkJj\7\0\0\0\0\0\0\0".getBytes();
        Header header = new Header((short) 0, 1234L, new IdInfo(7, IDTYPE.IDNA, "7"), 100102100, 0, "ok");
        GroupInfo group = new GroupInfo();
        group.grpId = 42;
        group.grpName = "room";
        group.grpMems = new HashMap();
        group.grpMems.put(9L, new GroupMember(9, (byte) 1, null));
        byte[] head = DataUtils.objectToByteArray(header);
        byte[] body = DataUtils.objectToByteArray(new GroupPack(new GroupHead(GroupCmd.GROUPSCQUERY, (short) 101, 0, 1, 1, 0, ""),
                DataUtils.objectToByteArray(new SCGroupQuery(new GroupInfo[]{group}, "md5"))));
        ByteBuffer frame = DataUtils.createData(new Package(7, 1, CMD.CMDSCGroupOp, (byte) 2,
                CryptJni.encryptV2(key, head, head.length), CryptJni.encryptV2(key, body, body.length)));

        assertEquals(-1, frame.getInt());
        assertEquals(frame.getInt() - 4, frame.remaining());
        byte[] rest = new byte[frame.remaining()];
        frame.get(rest);
        Package read = DataUtils.parseData(ByteBuffer.wrap(rest));
        assertEquals(CMD.CMDSCGroupOp, read.command);
        assertEquals(2, read.encodeType);
        assertEquals(header, DataUtils.byteArrayToObject(CryptJni.decryptV2(key, read.head, read.head.length), Header.class));
        GroupPack pack = (GroupPack) DataUtils.byteArrayToObject(CryptJni.decryptV2(key, read.body, read.body.length), GroupPack.class);
        assertEquals(GroupCmd.GROUPSCQUERY, pack.head.grpCmd);
        SCGroupQuery query = (SCGroupQuery) DataUtils.byteArrayToObject(pack.data, SCGroupQuery.class);
        assertEquals("md5", query.md5Str);
        assertEquals("room", query.grpInfoList[0].grpName);
        assertEquals(9L, ((GroupMember) query.grpInfoList[0].grpMems.get(9L)).uuid);

        // a missing body arrives as 0 bytes and is still decrypted
        byte[] empty = CryptJni.encryptV2(key, new byte[0], 0);
        assertArrayEquals(new byte[0], CryptJni.decryptV2(key, empty, empty.length));
        assertArrayEquals(new byte[0], CryptJni.decryptV2(key, new byte[0], 0));
    }
}
