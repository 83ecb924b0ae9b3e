#!/usr/bin/env bash
# Rewrites the flat dependency block of pom.xml (between BEGIN FLAT and END FLAT) from tools/deps.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
block=$(python3 tools/flatten_deps.py tools/deps.txt)
python3 - "$block" <<'PY'
import re, sys
pom = open("pom.xml").read()
new = re.sub(r"(<!-- BEGIN FLAT -->\n).*?(\s*<!-- END FLAT -->)", lambda m: m.group(1) + sys.argv[1] + m.group(2), pom, flags=re.S)
open("pom.xml", "w").write(new)
PY
echo "pom.xml: $(grep -c '<dependency><groupId>' pom.xml) flat dependencies"
