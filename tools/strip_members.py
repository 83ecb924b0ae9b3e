#!/usr/bin/env python3
"""Writes compile-time copies of platform classes less some methods.

android-all is Android's runtime, with the hidden (@hide) and newer members that an SDK android.jar
leaves out. GlobalData (an Application) declares String getUserId()/getDeviceId() and User getUser()
for its UserProvider, and javac rejects them next to ContextWrapper's hidden int getUserId(),
int getDeviceId() (API 34) and UserHandle getUser(). The build compiles against these copies, which go
into target/classes before the compile and are removed again before the tests run on the real classes.
Usage: strip_members.py <android-all.jar> <out dir> <class>:<method><descriptor>...
  e.g. android/content/ContextWrapper:getUserId()I
"""
import os
import struct
import sys
import zipfile


def strip(data, drop):
    """The class file `data` less the methods whose name+descriptor is in `drop`."""
    pos = 10
    count = struct.unpack(">H", data[8:10])[0]
    utf8 = {}
    i = 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            utf8[i] = data[pos + 3:pos + 3 + n].decode("utf-8", "replace")
            pos += 3 + n
        elif tag in (3, 4, 9, 10, 11, 12, 17, 18):
            pos += 5
        elif tag in (5, 6):
            pos += 9
            i += 1
        elif tag in (7, 8, 16, 19, 20):
            pos += 3
        elif tag == 15:
            pos += 4
        else:
            raise ValueError("constant tag %d" % tag)
        i += 1
    pos += 6  # access, this, super
    interfaces = struct.unpack(">H", data[pos:pos + 2])[0]
    pos += 2 + 2 * interfaces

    def skip_members(p):
        n = struct.unpack(">H", data[p:p + 2])[0]
        p += 2
        spans = []
        for _ in range(n):
            start = p
            name, desc = struct.unpack(">HH", data[p + 2:p + 6])
            attrs = struct.unpack(">H", data[p + 6:p + 8])[0]
            p += 8
            for _ in range(attrs):
                p += 6 + struct.unpack(">I", data[p + 2:p + 6])[0]
            spans.append((start, p, utf8[name] + utf8[desc]))
        return p, spans

    pos, _ = skip_members(pos)  # fields
    methods_at = pos
    end, methods = skip_members(pos)
    kept = [data[s:e] for s, e, key in methods if key not in drop]
    return data[:methods_at] + struct.pack(">H", len(kept)) + b"".join(kept) + data[end:]


def main():
    jar, out, specs = sys.argv[1], sys.argv[2], sys.argv[3:]
    wanted = {}
    for spec in specs:
        cls, member = spec.split(":", 1)
        wanted.setdefault(cls + ".class", set()).add(member)
    with zipfile.ZipFile(jar) as z:
        for entry, drop in wanted.items():
            path = os.path.join(out, entry)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(strip(z.read(entry), drop))


if __name__ == "__main__":
    main()
