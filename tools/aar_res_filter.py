#!/usr/bin/env python3
"""Makes library and app resources linkable by Debian's aapt v1 (see README, "Build").

  aar_res_filter.py filter <lib-res> <out-res> <framework-symbols>
      copies one library's res, rewriting what aapt v1 rejects:
      - <id name=x/> (AAPT2 short form)             -> <item type="id" name="x"/>
      - <macro> definitions and @macro/x uses       -> the macro's value
      - <attr format=.. name="android:x"/> in a styleable -> no format
      - forward @id/x in layouts and other XML      -> @+id/x
      - <dimen>30%</dimen>                          -> <item type="dimen">30%</item>
      - android:lStar                               -> a local attr android_lStar
      - folders -v30 and above                      -> dropped (newer than the framework res)
      - any other android: attr or @android: reference that the framework lacks -> removed
  aar_res_filter.py anchors <app-res-copy> <anim-slot-file> <res-dir>...
      aapt v1 needs type 0x01 to be attr or empty and numbers types in its own order. Writes
      <public> anchors so that every type present gets a fixed slot >= 0x02 (attr keeps 0x04), and
      moves the app's anim ids from 0x7f01 to a spare slot, written to <anim-slot-file>
      (tools/arsc_move_type.py moves anim back into 0x01 after linking).
  aar_res_filter.py symbols <framework-res.apk> <out>
      lists the framework's attrs and resources (one "type/name" a line).
"""
import os
import re
import shutil
import subprocess
import sys

# the slots AAPT2 gives (alphabetical); the app's literal ids use them
SLOTS = ["anim", "animator", "array", "attr", "bool", "color", "dimen", "drawable", "font", "fraction", "id",
         "integer", "interpolator", "layout", "macro", "menu", "mipmap", "plurals", "raw", "string", "style", "xml"]
VALUE_TYPES = {"string": "string", "color": "color", "dimen": "dimen", "bool": "bool", "integer": "integer",
               "fraction": "fraction", "style": "style", "attr": "attr", "plurals": "plurals", "string-array": "array",
               "integer-array": "array", "array": "array", "drawable": "drawable"}


def api_level(folder):
    m = re.search(r"-v(\d+)(?:-|$)", folder)
    return int(m.group(1)) if m else 0


def symbols(apk, out):
    dump = subprocess.run(["aapt", "dump", "resources", apk], capture_output=True, text=True).stdout
    names = sorted(set(re.findall(r"spec resource 0x01[0-9a-f]{6} android:(\w+/[\w.]+):", dump)))
    with open(out, "w") as f:
        f.write("\n".join(names) + "\n")


def load_symbols(path):
    with open(path) as f:
        return set(line.strip() for line in f if line.strip())


def collect_macros(res):
    macros = {}
    for folder in os.listdir(res):
        if not folder.startswith("values"):
            continue
        for name in os.listdir(os.path.join(res, folder)):
            text = open(os.path.join(res, folder, name), encoding="utf-8").read()
            for m in re.finditer(r'<macro name="([^"]+)"\s*>(.*?)</macro>', text, re.S):
                macros[m.group(1)] = m.group(2).strip()
    return macros


def fix_android_refs(text, fw):
    """Drops android: attributes and style items, and @android: references, that the framework lacks."""
    def attr_ok(name):
        return "attr/" + name in fw

    # attributes in XML elements: android:foo="..."
    text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if attr_ok(m.group(1)) or m.group(1) == "lStar"
                  else "", text)
    # style items: <item name="android:foo">...</item>
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>.*?</item>', lambda m: m.group(0) if attr_ok(m.group(1))
                  else "", text, flags=re.S)
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*/>', lambda m: m.group(0) if attr_ok(m.group(1)) else "", text)
    # styleable members <attr name="android:foo" .../>
    text = re.sub(r'\s*<attr name="android:(\w+)"[^>]*/>', lambda m: m.group(0) if attr_ok(m.group(1)) or
                  m.group(1) == "lStar" else "", text)

    def ref_ok(m):
        return m.group(0) if m.group(2) + "/" + m.group(3) in fw else None
    # a value that is only a missing reference: drop the whole item
    text = re.sub(r'\s*<item name="[^"]*"[^>]*>\s*[@?](\*?android:)(\w+)/([\w.]+)\s*</item>',
                  lambda m: m.group(0) if (m.group(2) + "/" + m.group(3)) in fw else "", text)
    text = re.sub(r'\s+[\w:]+="[@?]\*?android:(\w+)/([\w.]+)"',
                  lambda m: m.group(0) if (m.group(1) + "/" + m.group(2)) in fw or m.group(1) == "id" else "", text)
    return text


def filter_res(src, dst, fw_path):
    fw = load_symbols(fw_path)
    macros = collect_macros(src)
    if os.path.exists(dst):
        shutil.rmtree(dst)
    for folder in sorted(os.listdir(src)):
        if api_level(folder) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            out = os.path.join(dst, folder, name)
            if not name.endswith(".xml"):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            if folder.startswith("values"):
                text = re.sub(r'\s*<macro name="[^"]+"\s*>.*?</macro>', "", text, flags=re.S)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>',
                              text)
                text = re.sub(r'<attr format="[^"]*" name="(android:\w+)"\s*/>', r'<attr name="\1"/>', text)
                text = re.sub(r'<attr name="(android:\w+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
                text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float|reference"/>',
                              text)
                text = re.sub(r'\s*<item name="android:lStar">.*?</item>', "", text, flags=re.S)
            else:
                text = re.sub(r'"@id/', '"@+id/', text)
                text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            text = fix_android_refs(text, fw)
            with open(out, "w", encoding="utf-8") as f:
                f.write(text)


def types_in(res):
    """The resource types that a res folder defines, with one name of each."""
    found = {}
    for folder in sorted(os.listdir(res)):
        kind = folder.split("-")[0]
        files = sorted(os.listdir(os.path.join(res, folder)))
        if kind != "values":
            if files:
                found.setdefault(kind, os.path.splitext(files[0].split(".9.")[0])[0].replace(".", "_"))
            if kind in ("layout", "menu", "xml", "drawable"):
                for name in files:
                    if name.endswith(".xml"):
                        for m in re.finditer(r'@\+id/([\w.]+)', open(os.path.join(res, folder, name), encoding="utf-8").read()):
                            found.setdefault("id", m.group(1))
            continue
        for name in files:
            text = open(os.path.join(res, folder, name), encoding="utf-8").read()
            text = re.sub(r"<declare-styleable.*?</declare-styleable>", lambda m: re.sub(r"<attr name=\"android:[^/]*/>", "", m.group(0)), text, flags=re.S)
            for m in re.finditer(r'<(string-array|integer-array|array|string|color|dimen|bool|integer|fraction|style|attr|plurals|drawable)\s+name="([\w.:]+)"', text):
                if ":" not in m.group(2):
                    found.setdefault(VALUE_TYPES[m.group(1)], m.group(2).replace(".", "_"))
            for m in re.finditer(r'<item\s+(?:type="(\w+)"\s+name="([\w.]+)"|name="([\w.]+)"\s+type="(\w+)")', text):
                kind2, nm = (m.group(1), m.group(2)) if m.group(1) else (m.group(4), m.group(3))
                found.setdefault(kind2, nm.replace(".", "_"))
    return found


def anchors(app_res, slot_file, res_dirs):
    public = os.path.join(app_res, "values", "public.xml")
    text = open(public, encoding="utf-8").read() if os.path.exists(public) else "<resources>\n</resources>\n"
    fixed = {}
    for m in re.finditer(r'<public\s+type="(\w+)"\s+name="[^"]+"\s+id="0x7f([0-9a-fA-F]{2})', text):
        fixed[m.group(1)] = int(m.group(2), 16)
    present = {}
    for res in [app_res] + res_dirs:
        for kind, name in types_in(res).items():
            present.setdefault(kind, name)
    used = set(v for k, v in fixed.items() if k != "anim")
    slots = {}
    for kind in sorted(present, key=lambda k: SLOTS.index(k) if k in SLOTS else 99):
        if kind in fixed and kind != "anim":
            continue
        want = SLOTS.index(kind) + 1 if kind in SLOTS and kind != "anim" else None
        if want is None or want in used or want == 1:
            want = max(used | {len(SLOTS)}) + 1
        used.add(want)
        slots[kind] = want
    anim_slot = slots.get("anim")
    if anim_slot is not None and fixed.get("anim") == 1:
        text = re.sub(r'(<public\s+type="anim"\s+name="[^"]+"\s+id="0x7f)01', lambda m: m.group(1) + "%02x" % anim_slot, text)
        with open(public, "w", encoding="utf-8") as f:
            f.write(text)
        slots.pop("anim")
    lines = ['<?xml version="1.0" encoding="utf-8"?>', "<!-- written by tools/aar_res_filter.py: one fixed slot a type -->",
             "<resources>"]
    for kind, slot in sorted(slots.items(), key=lambda kv: kv[1]):
        lines.append('    <public type="%s" name="%s" id="0x7f%02x0000"/>' % (kind, present[kind], slot))
    lines.append("</resources>")
    with open(os.path.join(app_res, "values", "zz_aapt1_type_anchors.xml"), "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")
    with open(slot_file, "w") as f:
        f.write("%02x\n" % anim_slot if anim_slot is not None and fixed.get("anim") == 1 else "")


if __name__ == "__main__":
    cmd = sys.argv[1]
    if cmd == "filter":
        filter_res(sys.argv[2], sys.argv[3], sys.argv[4])
    elif cmd == "anchors":
        anchors(sys.argv[2], sys.argv[3], sys.argv[4:])
    elif cmd == "symbols":
        symbols(sys.argv[2], sys.argv[3])
