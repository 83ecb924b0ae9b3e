#!/usr/bin/env python3
"""Move one resource type of an aapt v1 resources.ap_ into another (empty) type id.

Usage: arsc_move_type.py <resources.ap_> <type-name> <new-type-id-hex> <R.txt> [<R.java>...]
e.g.   arsc_move_type.py target/android/resources.ap_ anim 0x01 target/android/R.txt R.java

aapt v1 cannot put a non-attr type into slot 0x01 ("First type is not attr!"), but the app
has the literal anim id 0x7f010037. So the build links anim into a spare slot T (public.xml
anchors keep 0x01 empty) and this script then moves it to the slot N (see README, "Build and test"):
  * resources.arsc: the typeSpec/type chunks of T get id N and are re-sorted by id; the type
    string pool offsets at positions T-1 and N-1 are swapped, so position N-1 names the type;
  * every reference 0x7fTTeeee becomes 0x7fNNeeee: in resources.arsc (reference/attribute
    values, bag parents, bag keys and bag values) and in every compiled XML of the zip
    (attribute and CDATA typed values, and the attr resource map, which has no anim ids);
  * the zip is rewritten keeping each entry's compression (resources.arsc stays stored);
  * R.txt and the R.java files: hex literals 0x7fTTxxxx become 0x7fNNxxxx.
Only the standard library is used. If the type already has id N, nothing is changed.
"""
import os
import re
import struct
import sys
import zipfile

REF_TYPES = (0x01, 0x02, 0x07, 0x08)  # TYPE_REFERENCE, _ATTRIBUTE, _DYNAMIC_REFERENCE, _DYNAMIC_ATTRIBUTE
RES_TABLE, RES_PACKAGE, RES_TYPE, RES_TYPE_SPEC = 0x0002, 0x0200, 0x0201, 0x0202
RES_XML, XML_START_ELEMENT, XML_CDATA, XML_RESOURCE_MAP = 0x0003, 0x0102, 0x0104, 0x0180


def u16(b, o):
    return struct.unpack_from('<H', b, o)[0]


def u32(b, o):
    return struct.unpack_from('<I', b, o)[0]


def chunks(b, start, end):
    """Yield (offset, type, header size, size) of the chunks in b[start:end]."""
    while start < end:
        t, h, s = struct.unpack_from('<HHI', b, start)
        if s < 8 or start + s > end:
            raise ValueError('bad chunk 0x%04x at %d' % (t, start))
        yield start, t, h, s
        start += s


def patch32(b, o, remap):
    v = u32(b, o)
    n = remap(v)
    if n != v:
        struct.pack_into('<I', b, o, n)


def fix_value(b, o, remap):
    """Res_value at o: size u16, res0 u8, dataType u8, data u32."""
    if b[o + 3] in REF_TYPES:
        patch32(b, o + 4, remap)


def remapper(pid, old, new_id):
    """Function mapping a resource id 0xPPOOeeee to 0xPPNNeeee, other values unchanged."""
    src, dst = (pid << 8) | old, (pid << 24) | (new_id << 16)
    return lambda v: dst | (v & 0xffff) if v >> 16 == src else v


def pool_strings(b, o):
    """Decode a ResStringPool chunk at o; returns (list of strings, offset of offset array)."""
    h, count, _, flags, sstart = u16(b, o + 2), u32(b, o + 8), u32(b, o + 12), u32(b, o + 16), u32(b, o + 20)
    out = []
    for i in range(count):
        p = o + sstart + u32(b, o + h + 4 * i)
        if flags & 0x100:  # UTF-8: utf16 length, utf8 length (each 1 or 2 bytes), bytes
            for _ in range(2):
                n = b[p]
                p += 1
                if n & 0x80:
                    n = ((n & 0x7f) << 8) | b[p]
                    p += 1
            out.append(bytes(b[p:p + n]).decode('utf-8', 'replace'))
        else:
            n = u16(b, p)
            p += 2
            if n & 0x8000:
                n = ((n & 0x7fff) << 16) | u16(b, p)
                p += 2
            out.append(bytes(b[p:p + 2 * n]).decode('utf-16-le', 'replace'))
    return out, o + h


def fix_type_chunk(c, remap):
    """Remap references inside one RES_TABLE_TYPE_TYPE chunk (bytearray, in place)."""
    h, flags, count, estart = u16(c, 2), c[9], u32(c, 12), u32(c, 16)
    offs = []
    for i in range(count):
        if flags & 0x01:    # FLAG_SPARSE: u16 index, u16 offset/4
            offs.append(u16(c, h + 4 * i + 2) * 4)
        elif flags & 0x02:  # FLAG_OFFSET16: u16 offset/4, 0xffff = none
            v = u16(c, h + 2 * i)
            offs.append(None if v == 0xffff else v * 4)
        else:
            v = u32(c, h + 4 * i)
            offs.append(None if v == 0xffffffff else v)
    for off in offs:
        if off is None:
            continue
        e = estart + off
        esize, eflags = u16(c, e), u16(c, e + 2)
        if eflags & 0x08:      # FLAG_COMPACT: dataType in high byte of flags, data at +4
            if (eflags >> 8) in REF_TYPES:
                patch32(c, e + 4, remap)
        elif eflags & 0x01:    # FLAG_COMPLEX: ResTable_map_entry (parent, count) + maps
            patch32(c, e + 8, remap)
            m = e + esize
            for _ in range(u32(c, e + 12)):
                patch32(c, m, remap)           # ResTable_map.name (attr id)
                fix_value(c, m + 4, remap)
                m += 12
        else:
            fix_value(c, e + esize, remap)


def move_arsc(data, type_name, new_id):
    """Return (new resources.arsc bytes, package id, old type id)."""
    b = bytearray(data)
    if u16(b, 0) != RES_TABLE:
        raise ValueError('resources.arsc: not a ResTable')
    pkgs = [c for c in chunks(b, u16(b, 2), u32(b, 4)) if c[1] == RES_PACKAGE]
    if len(pkgs) != 1:
        raise ValueError('expected exactly one package, found %d' % len(pkgs))
    po, _, ph, ps = pkgs[0]
    pid, ts_off, ks_off = u32(b, po + 8), u32(b, po + 268), u32(b, po + 276)
    names, offarr = pool_strings(b, po + ts_off)
    children = list(chunks(b, po + ph, po + ps))
    used = {b[o + 8] for o, t, _, _ in children if t in (RES_TYPE, RES_TYPE_SPEC)}
    old = [i + 1 for i, n in enumerate(names) if n == type_name and i + 1 in used]
    if not old:
        raise ValueError('type %r not found (types: %s)' % (type_name, names))
    old = old[0]
    if old == new_id:
        return bytes(b), pid, old
    if new_id in used:
        raise ValueError('type id 0x%02x is already used by %r' % (new_id, names[new_id - 1]))
    if not 1 <= new_id <= len(names):
        raise ValueError('type id 0x%02x is outside the type string pool (%d)' % (new_id, len(names)))
    # Type string pool: swap the offsets of positions old-1 and new_id-1; clear SORTED_FLAG.
    a, z = offarr + 4 * (old - 1), offarr + 4 * (new_id - 1)
    b[a:a + 4], b[z:z + 4] = b[z:z + 4], b[a:a + 4]
    struct.pack_into('<I', b, po + ts_off + 16, u32(b, po + ts_off + 16) & ~1)
    remap = remapper(pid, old, new_id)
    # Package children: type pool, key pool, then typeSpec/type (and library etc.) chunks.
    body = []
    for i, (o, t, _, s) in enumerate(children):
        c = bytearray(b[o:o + s])
        key = (0, i, o - po)  # the string pools first, in their order
        if t in (RES_TYPE, RES_TYPE_SPEC):
            if c[8] == old:
                c[8] = new_id
            if t == RES_TYPE:
                fix_type_chunk(c, remap)
            key = (1, c[8], 0)  # stable sort: a typeSpec stays before its type chunks
        elif o - po not in (ts_off, ks_off):
            key = (2, i, 0)     # library / overlayable / other chunks: copied after the types
        body.append((key, c))
    body.sort(key=lambda kc: kc[0][:2])
    pkg = bytearray(b[po:po + ph])
    for key, c in body:
        for field, was in ((268, ts_off), (276, ks_off)):
            if key[0] == 0 and key[2] == was:
                struct.pack_into('<I', pkg, field, len(pkg))
        pkg += c
    struct.pack_into('<I', pkg, 4, len(pkg))
    out = bytearray(b[:po] + pkg + b[po + ps:])
    struct.pack_into('<I', out, 4, len(out))
    return bytes(out), pid, old


def fix_xml(data, remap):
    """Remap reference values in a compiled XML document (attributes and CDATA)."""
    b = bytearray(data)
    for o, t, h, s in chunks(b, u16(b, 2), min(u32(b, 4), len(b))):
        if t == XML_START_ELEMENT:  # ResXMLTree_attrExt after the 16-byte node header
            x = o + h
            astart, asize, acount = struct.unpack_from('<HHH', b, x + 8)
            for i in range(acount):
                fix_value(b, x + astart + i * asize + 12, remap)  # ns, name, rawValue, typedValue
        elif t == XML_CDATA:
            fix_value(b, o + h + 4, remap)
        elif t == XML_RESOURCE_MAP:  # attr ids only: a no-op unless the moved type is attr
            for p in range(o + h, o + s, 4):
                patch32(b, p, remap)
    return bytes(b)


def rewrite_zip(path, type_name, new_id):
    with zipfile.ZipFile(path) as z:
        entries = [(i, z.read(i)) for i in z.infolist()]
    arsc = [k for k, (i, _) in enumerate(entries) if i.filename == 'resources.arsc']
    if not arsc:
        raise ValueError('no resources.arsc in the zip')
    info, data = entries[arsc[0]]
    new_arsc, pid, old = move_arsc(data, type_name, new_id)
    if old == new_id:
        return pid, old
    entries[arsc[0]] = (info, new_arsc)
    remap = remapper(pid, old, new_id)
    for k, (i, d) in enumerate(entries):
        if i.filename.endswith('.xml') and d[:4] == struct.pack('<HH', RES_XML, 8):
            entries[k] = (i, fix_xml(d, remap))
    tmp = path + '.tmp'
    with zipfile.ZipFile(tmp, 'w') as z:
        for i, d in entries:
            z.writestr(i, d)  # the ZipInfo keeps name, date, compress_type and extra
    os.replace(tmp, path)
    return pid, old


def rewrite_text(path, pid, old, new_id):
    """Rewrite hex ids 0x<pid><old>xxxx to 0x<pid><new>xxxx in R.txt / R.java."""
    pat = re.compile(r'(?<![0-9A-Za-z_])(0[xX])%02x%02x([0-9a-fA-F]{4})(?![0-9A-Za-z_])' % (pid, old),
                     re.IGNORECASE)
    with open(path, encoding='utf-8', newline='') as f:
        text = f.read()
    text, n = pat.subn(lambda m: '%s%02x%02x%s' % (m.group(1), pid, new_id, m.group(2)), text)
    with open(path, 'w', encoding='utf-8', newline='') as f:
        f.write(text)
    return n


def main(argv):
    if len(argv) < 5:
        sys.exit(__doc__)
    ap, type_name, new_id, texts = argv[1], argv[2], int(argv[3], 16), argv[4:]
    missing = [t for t in texts if not os.path.isfile(t)]
    if missing:  # check before the zip is changed: a second run would find nothing to do
        sys.exit('arsc_move_type: missing %s' % ', '.join(missing))
    try:
        pid, old = rewrite_zip(ap, type_name, new_id)
    except (ValueError, struct.error) as e:
        sys.exit('arsc_move_type: %s: %s' % (ap, e))
    if old == new_id:
        print('arsc_move_type: %s is already type 0x%02x in %s, nothing to do' % (type_name, new_id, ap))
        return
    counts = ['%s: %d' % (os.path.basename(t), rewrite_text(t, pid, old, new_id)) for t in texts]
    print('arsc_move_type: moved %s 0x%02x%02x -> 0x%02x%02x in %s; ids rewritten in %s'
          % (type_name, pid, old, pid, new_id, ap, ', '.join(counts)))


if __name__ == '__main__':
    main(sys.argv)
